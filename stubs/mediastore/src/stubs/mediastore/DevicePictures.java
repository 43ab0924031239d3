// Stand-in for the device's media store (the pictures and videos on the phone, which the JVM that
// runs the tests and the start doesn't have): a content provider of MediaStore's images and videos
// that holds a few plain pictures from the start, small PNGs of one colour each, 8, 9, 10... pixels
// wide, and one video (the stub server's short clip), and keeps the pictures the app saves. The
// start and tests register it with install(); a test may add more pictures.
package stubs.mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

public class DevicePictures extends ContentProvider {
    private static final Color[] COLOURS = {new Color(0x1E88E5), new Color(0xE53935), new Color(0x43A047), new Color(0xFDD835)};
    private int added;

    /** Registers the device's pictures, three to start with, and its video. */
    public static DevicePictures install() {
        DevicePictures pictures = Robolectric.setupContentProvider(DevicePictures.class, MediaStore.AUTHORITY);
        pictures.add(3);
        Path clip = Path.of(System.getProperty("stub.seed", "stubs/api-server/seed.json")).resolveSibling("media").resolve("clip.mp4");
        shadowOf(pictures.getContext().getContentResolver()).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), () -> {
                    try {
                        return Files.newInputStream(clip);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
        return pictures;
    }

    public void add(int pictures) {
        for (int i = 0; i < pictures; i++) {
            BufferedImage image = new BufferedImage(8 + added, 6, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(COLOURS[added % COLOURS.length]);
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            added++;
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, added);
            shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(out.toByteArray()));
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The pictures' or videos' ids, newest first. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
        for (long id = isVideo(uri) ? 1 : added; id >= 1; id--) {
            cursor.addRow(new Object[] {id});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return isVideo(uri) ? "video/mp4" : "image/png";
    }

    private static boolean isVideo(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    /** A picture the app saves (MediaStore.Images.Media.insertImage): kept under a new id, served back as written. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        added++;
        Uri picture = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, added);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(picture, () -> written);
        shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(written.toByteArray()));
        return picture;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
