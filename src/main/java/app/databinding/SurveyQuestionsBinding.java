/*
 * Exposes the survey questions layout's arrows, submit button, dots container, navigation
 * container, tab scroller and view pager as final fields. It also declares three bound variables:
 * the current page, the fragment and the survey. The setters are abstract and supplied by the
 * concrete binding. The getters for page and survey return the stored fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.android.voicestorm.survey.NoSwipingViewPager;
import com.garlevio.android.voicestorm.survey.SurveyQuestionsFragment;
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;

/**
 * The Binding for <code>fragment_survey_questions.xml</code>
 */
public abstract class SurveyQuestionsBinding extends ViewDataBinding {
  public final ImageView prevArrow;

  public final ImageView nextArrow;

  public final DsButton submitButton;

  public final LinearLayout dotsContainer;

  public final RelativeLayout navContainer;

  public final HorizontalScrollView tabScroll;

  public final NoSwipingViewPager viewPager;

  /**
   * As an int, currentPage is 0 until a page is set, while fragment and survey start as null.
   */
  protected int currentPage;
  protected SurveyQuestionsFragment fragment;
  protected DsApiSurveyWithAnswers survey;
  /**
   * A concrete subclass passes the views in this order. prevArrow and nextArrow are both
   * ImageView, so swapping them would still compile.
   */
  protected SurveyQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView prevArrow, ImageView nextArrow, DsButton submitButton, LinearLayout dotsContainer,
      RelativeLayout navContainer, HorizontalScrollView tabScroll, NoSwipingViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prevArrow = prevArrow;
    this.nextArrow = nextArrow;
    this.submitButton = submitButton;
    this.dotsContainer = dotsContainer;
    this.navContainer = navContainer;
    this.tabScroll = tabScroll;
    this.viewPager = viewPager;
  }
  public abstract void setCurrentPage(int currentPage);
  /**
   * Returns the stored field and does not start a binding pass.
   */
  public int getCurrentPage() {
    return currentPage;
  }

  public abstract void setFragment(SurveyQuestionsFragment fragment);

  public abstract void setSurvey(DsApiSurveyWithAnswers survey);
  /**
   * Returns null until a survey has been stored.
   */
  public DsApiSurveyWithAnswers getSurvey() {
    return survey;
  }

  public static SurveyQuestionsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Behaves the same as inflateWithComponent called with the default binding component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SurveyQuestionsBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates fragment_survey_questions, attaches it to root only when attachToRoot is true, and
    // returns the binding cast to this type.
    return ViewDataBinding.<SurveyQuestionsBinding>inflateInternal(inflater, R.layout.fragment_survey_questions, root, attachToRoot, component);
  }
}
