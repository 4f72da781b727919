package de.zendefen.app;

import de.bds.bielefeldapp.R;

/**
 * View ids looked up by code, under the names of the layouts' ids.
 */
public final class ViewIds {
    public static final int BTN_ADD_BIG = R.id.BTN_ADD_BIG;
    public static final int DISCLAIMER = R.id.DISCLAIMER;
    public static final int advantageContainer = R.id.advantageContainer;
    public static final int advantageDescription = R.id.advantageDescription;
    public static final int bottomSheet = R.id.bottomSheet;
    public static final int btnBack = R.id.btnBack;
    public static final int btnCall = R.id.btnCall;
    public static final int btnContinue = R.id.btnContinue;
    public static final int btnEMail = R.id.btnEMail;
    public static final int btnEdit = R.id.btnEdit;
    public static final int btnForward = R.id.btnForward;
    public static final int btnNavigation = R.id.btnNavigation;
    public static final int btnNextMonth = R.id.btnNextMonth;
    public static final int btnPreviousMonth = R.id.btnPreviousMonth;
    public static final int btnWeb = R.id.btnWeb;
    public static final int btnYes = R.id.btnYes;
    public static final int calendarView = R.id.calendarView;
    public static final int contentContainer = R.id.contentContainer;
    public static final int controlsButton = R.id.controlsButton;
    public static final int description = R.id.description;
    public static final int details_title = R.id.details_title;
    public static final int emptyView = R.id.emptyView;
    public static final int fullscreenProgress = R.id.fullscreenProgress;
    public static final int fullscreen_content_controls = R.id.fullscreen_content_controls;
    public static final int garbageCalendarContainer = R.id.garbageCalendarContainer;
    public static final int image = R.id.image;
    public static final int imageContainer = R.id.imageContainer;
    public static final int imagePager = R.id.imagePager;
    public static final int imgIcon = R.id.imgIcon;
    public static final int openMedia = R.id.openMedia;
    public static final int progress = R.id.progress;
    public static final int progressBar = R.id.progressBar;
    public static final int rootLayout = R.id.rootLayout;
    public static final int slideImage = R.id.slideImage;
    public static final int snackbarContainer = R.id.snackbarContainer;
    public static final int socialButtons = R.id.socialButtons;
    public static final int socialButtonsStrip = R.id.socialButtonsStrip;
    public static final int status_label = R.id.status_label;
    public static final int thumbsContainer = R.id.thumbsContainer;
    public static final int thumbsList = R.id.thumbsList;
    public static final int thumbsListContainer = R.id.thumbsListContainer;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarImage = R.id.toolbarImage;
    public static final int txtAddress = R.id.txtAddress;
    public static final int txtCalendarPosition = R.id.txtCalendarPosition;
    public static final int txtCountCurrent = R.id.txtCountCurrent;
    public static final int txtCountTotal = R.id.txtCountTotal;
    public static final int txtDate = R.id.txtDate;
    public static final int txtDescription = R.id.txtDescription;
    public static final int txtDistance = R.id.txtDistance;
    public static final int txtLocation = R.id.txtLocation;
    public static final int txtLongText = R.id.txtLongText;
    public static final int txtNameAditional = R.id.txtNameAditional;
    public static final int txtSubtitle = R.id.txtSubtitle;
    public static final int txtTemp = R.id.txtTemp;
    public static final int txtTitle = R.id.txtTitle;
    public static final int txtVersion = R.id.txtVersion;
    public static final int viewPager = R.id.viewPager;
    public static final int webView = R.id.webView;
}
