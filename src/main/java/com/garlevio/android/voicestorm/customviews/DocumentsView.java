package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garlevio.android.voicestorm.activity.PostTaskFragment;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;

import java.util.List;

/**
 * The documents attached to a post, by name; a tap on one is passed to the listener.
 */
public class DocumentsView extends LinearLayout {
    public interface DocumentEventListener {
        void onDocumentClick(DocumentsView documentsView, DsApiDocumentInfo documentInfo);

        default void onDocumentsLoaded(DocumentsView documentsView) {
        }
    }

    private DocumentEventListener eventListener;
    private int maxDocumentsToShow = Integer.MAX_VALUE;

    public DocumentsView(Context context) {
        this(context, null);
    }

    public DocumentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setEventListener(DocumentEventListener listener) {
        eventListener = listener;
    }

    public void setMaxDocumentsToShow(int max) {
        maxDocumentsToShow = max;
    }

    public void setDocuments(List<DsApiDocumentInfo> documents) {
        removeAllViews();
        int count = documents == null ? 0 : Math.min(documents.size(), maxDocumentsToShow);
        for (int i = 0; i < count; i++) {
            DsApiDocumentInfo document = documents.get(i);
            TextView row = new TextView(getContext());
            row.setText(document.name);
            row.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onDocumentClick(this, document);
                }
            });
            addView(row);
        }
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** True for documents the app shows itself (PDFs and pictures); others are downloaded. */
    public static boolean canViewInline(Context context, DsApiDocumentInfo document) {
        return document.name != null && document.name.toLowerCase(java.util.Locale.ROOT).matches(".*\\.(pdf|png|jpe?g|gif)");
    }

    /** Opens a PDF or picture, fetched as the other documents are; false for the kinds the caller downloads. */
    public static boolean openDocument(Context context, DsApiDocumentInfo document) {
        if (!canViewInline(context, document)) {
            return false;
        }
        PostTaskFragment.getInstance(((FragmentActivity) context).getSupportFragmentManager()).downloadDocument(document);
        return true;
    }
}
