/*
 * Edits a file's category, report and event numbers, case, geolocation, comment, never-delete and
 * lockdown flags, and retention override, copying the views into the shared item when save runs.
 * onCreateView fills the views from item and requests categories. Its callback,
 * populateCategories, picks the spinner entry and enables Save. The retention spinner starts on a
 * state derived from the file's flags. Picking a case or a location goes through loadWithCallback,
 * whose Boolean result either opens a picker fragment or shows an error dialog. Switch states are
 * written back both in save and in onDestroyView.
 */
package com.symelin.vievusolution.details.files;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnTouch;

import com.google.android.gms.maps.model.LatLng;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.TextAdapter;
import com.symelin.vievusolution.bean.Case;
import com.symelin.vievusolution.bean.Category;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.bean.GeoLocation;
import com.symelin.vievusolution.bean.RetentionOverrideState;
import com.symelin.vievusolution.bean.UserRelatedBean;
import com.symelin.vievusolution.details.BaseEditFragment;
import com.symelin.vievusolution.details.location.LocationFragment;
import com.symelin.vievusolution.dialog.ButtonDialogFragment;
import com.symelin.vievusolution.dialog.DateTimePickerDialogFragment;
import com.symelin.vievusolution.filtering.fragment.CaseConstraintFragment;
import com.symelin.vievusolution.response.ConnectivityEvent;
import com.symelin.vievusolution.store.CategoryCache;
import com.symelin.vievusolution.store.Session;
import com.symelin.vievusolution.ui.ActionDrawableEditText;
import com.symelin.vievusolution.ui.SymelinSwitch;
import com.symelin.vievusolution.util.CollectionUtils;
import com.symelin.vievusolution.util.DateUtils.DateFormats;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

/**
 * Also acts as listener for both spinners and for the action drawables of the case and geolocation
 * fields; the handlers tell the sources apart by view or by id.
 */
public class FileEditFragment extends BaseEditFragment<File> implements OnItemSelectedListener,
        ActionDrawableEditText.OnActionDrawableClickListener {

  @Bind(R.id.caseName)
  protected EditText caseNameEditText;

  @Bind(R.id.never_delete_switch)
  protected SymelinSwitch neverDeleteSwitch;

  @Bind(R.id.lockdown_switch)
  protected SymelinSwitch lockdownSwitch;

  @Bind(R.id.extend_retention_text_view)
  protected TextView extendRetentionTextView;

  @Bind(R.id.extend_retention_spinner)
  protected Spinner extendRetentionSpinner;

  @Bind(R.id.extend_retention_date)
  protected ActionDrawableEditText extendedRetentionDateEditText;

  @Bind(R.id.retention_fields)
  protected LinearLayout extendRetentionFields;

  @Bind(R.id.category_spinner) Spinner categorySpinner;
  @Bind(R.id.category_deletion_date) TextView categoryDeletionDate;
  @Bind(R.id.report_number) EditText reportNumberEditText;
  @Bind(R.id.event_number) EditText eventNumberEditText;

  /**
   * Filled asynchronously by populateCategories. While it is empty, Save stays disabled, and save
   * itself needs an entry at the selected position.
   */
  private TextAdapter<Category> categoryAdapter;

  private TextAdapter<RetentionOverrideState> retentionAdapter;

  /**
   * The chosen override date. It is null after OFF or NEVER_DELETE is selected, and save writes it
   * as the retention override when permitted.
   */
  private Date retentionDate;

  @Bind(R.id.geolocation)
  protected ActionDrawableEditText geolocationEditText;

  /**
   * Returns the field's text, or null if the field is absent or empty.
   */
  private String getTextOrNull(EditText textView) {
    // An empty field gives null instead of an empty string, so save stores null for a blank
    // report, event or case field.
    if (textView == null)
      return null;

    if (textView.getText().length() <= 0)
      return null;

    return textView.getText().toString();
  }

  /**
   * Maps each spinner state to its display string. The trailing null is reached only for a state
   * outside these three.
   */
  String getRetentionLabel(RetentionOverrideState state) {
    switch (state) {
      case OVERRIDE:
        return getString(R.string.extend_retention);
      case NEVER_DELETE:
        return getString(R.string.never_delete);
      case OFF:
        return getString(R.string.none);
    }
    return null;
  }

  /**
   * Serves as the OK handler of the dialog built by showErrorDialog, so dismissing it opens the
   * system Wi-Fi settings; the dialog argument is unused.
   */
  void openWifiSettings(DialogInterface dialog) {
    Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
    startActivity(wifiIntent);
  }

  /**
   * Callback from LocationFragment. It wraps the chosen coordinates in a GeoLocation on the edited
   * item and leaves the geolocation text field unchanged.
   */
  void setVideoLocation(final LatLng location) {
    File file = item;
    file.setVideoLocation(new GeoLocation(location));
  }

  /**
   * Stores the picked case's id and name on the item, then pops the back stack to return from the
   * case filter.
   */
  void applyCase(Case caseObj) {
    File file = item;
    file.setCaseId(caseObj.getCaseId());
    file.setCaseName(caseObj.getCaseName());
    getFragmentManager().popBackStack();
  }

  /**
   * Receives the result of the load started by requestGeolocation. True resets the title and opens
   * LocationFragment on the current location, which may be null, with setVideoLocation as the
   * callback. False shows the geolocation error dialog.
   */
  void showLocationPicker(Boolean haveWifi) {
    if (haveWifi) {
      getDetailsActivity().setTitle(getTitleResId());

      File file = item;
      GeoLocation location = file.getVideoLocation();

      final LocationFragment locationFragment =
              LocationFragment.newInstance(location, this::setVideoLocation);

      getDetailsActivity().showFragment(locationFragment, true);
      return;
    }

    showErrorDialog(R.string.geolocation);
  }

  /**
   * The category callback can arrive after the fragment is detached, so nothing touches views
   * unless the fragment is still added.
   */
  void populateCategories(Collection<Category> categories) {
    if (!isAdded())
      return;

    categoryAdapter.replaceAll(categories);

    progressBar.setVisibility(View.GONE);
    categorySpinner.setVisibility(View.VISIBLE);

    // A null collection leaves the file's own category as the only entry and selects it. That
    // keeps the spinner and save working, and Save is enabled without checking canSave.
    if (categories == null) {
      categoryAdapter.add(getDetailsActivity().getItem().getCategory());
      categorySpinner.setSelection(0);

      getBaseActivity().showToast(R.string.category_deleted);

      if (saveMenuItem != null) {
        saveMenuItem.setEnabled(true);
      }
    } else {
      // Selection order is the file's category id, then the entry named none_category_name, then
      // the first entry. For example, with [A(id 3), None(id 7)] and a file in category 9, the id
      // search gives -1 and the name search gives 1, so None is selected.
      int catId = getDetailsActivity().getItem().getCategoryId();

      int index = CollectionUtils.indexOf(categories, category -> matchesCategoryId(catId, category));

      if (index < 0) {
        // By default, select the "None" category
        final String noneCategoryName = getString(R.string.none_category_name);
        index = CollectionUtils.indexOf(categories,
                category -> matchesCategoryName(noneCategoryName, category));
      }

      categorySpinner.setSelection(index >= 0 ? index : 0);

      // Re-evaluated here because onCreateOptionsMenu keeps Save disabled while the adapter is
      // empty.
      if (saveMenuItem != null)
        saveMenuItem.setEnabled(canSave());
    }
  }

  /**
   * Dates that are not after the current moment are raised to now; picking yesterday, for example,
   * stores the current time. Both the date picker and the OVERRIDE branch of onItemSelected pass
   * through this clamp.
   */
  void setRetentionDate(Date newDate) {

    Date now = new Date();

    if (!newDate.after(now)) {
      newDate = now;
    }

    retentionDate = newDate;
    extendedRetentionDateEditText.setText(DateFormats.longDateTimeFormat.format(newDate));
    updateRetentionDateVisibility();
  }

  /**
   * Builds a required-field message from the given label, with a single OK button that runs
   * openWifiSettings.
   */
  private void showErrorDialog(int messageResId) {
    final ButtonDialogFragment errorDialog =
            ButtonDialogFragment.newInstance(R.string.error, getString(R.string.required_error_msg,
                    getString(messageResId)));

    errorDialog.setNegativeButton(R.string.ok, this::openWifiSettings);
    errorDialog.show(getFragmentManager(), null);
  }

  // ActionDrawableEditText.OnActionDrawableClickListener

  @Override
  public void onActionDrawableClick(ActionDrawableEditText view) {
    // The case field opens the case filter after a load. Any other click routed here is treated as
    // the geolocation field: an empty field starts the picker, while a filled one clears the text
    // and the item's location and shows the marker-off icon.
    if (view.getId() == R.id.caseName) {
      getDetailsActivity().loadWithCallback(1358954496, this::showCategoryFilter);
    } else if (geolocationEditText != null) {
      if (geolocationEditText.getText().length() == 0) {
        requestGeolocation();
      } else {
        geolocationEditText.setText(null);
        File file = item;
        file.setVideoLocation(null);
        geolocationEditText.setActionDrawable(R.drawable.ic_action_maps_maps_marker_off);
      }
    }
  }

  @Override
  protected int getTitleResId() {
    return R.string.editFileTitle;
  }

  /**
   * Save the user interface data to the underlying item.
   */
  @Override
  protected void save() {
    // Reads the category at the spinner position, so categoryAdapter must not be empty. The
    // category's retention period replaces the file's own.
    final Category category = categoryAdapter.getItem(categorySpinner.getSelectedItemPosition());
    final File file = item;
    file.setCategoryId(category.getCategoryId());
    file.setCategoryName(category.getCategoryName());
    file.setRetentionPeriod(category.getRetentionPeriod());

    file.setReportNumber(getTextOrNull(reportNumberEditText));
    file.setEventNumber(getTextOrNull(eventNumberEditText));

    // Switch states are copied before handleItem so the item passed on carries them.
    saveSwitchStates();

    // Report and event numbers become null when their fields are absent, but the case name is
    // overwritten only when its field exists.
    if (caseNameEditText != null)
      file.setCaseName(getTextOrNull(caseNameEditText));
    file.setComment(commentEditText.getText().toString());
    // Without the extend-retention permission, the override already on the item is left untouched.
    if (Session.getInstance().getPermissions().getExtendRetention()) file.setRetentionOverride(retentionDate);


    getDetailsActivity().handleItem(item);
  }

  @Override
  protected File createItem() {
    return createFile();
  }

  @Override
  protected int getLayoutResId() {
    // File type 5 gets the audio layout and every other type the video layout. The chosen layout
    // decides which optional fields are bound.
    return getDetailsActivity().getItem().getFileType()
            == 5 ? R.layout.audio_file_edit
            : R.layout.video_file_edit;
  }

  protected File createFile() {
    return new File();
  }

  // Fragment overrides
  // --------------------------------------

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    // The same enable rule is applied again from populateCategories and onEvent, because the
    // category load can finish after the menu is built.
    super.onCreateOptionsMenu(menu, inflater);

    // Disable Save if categories haven't loaded
    saveMenuItem.setEnabled(canSave() && !categoryAdapter.isEmpty());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    final View view = super.onCreateView(inflater, container, savedInstanceState);

    commentEditText.setText(item.getComment());

    // The adapter starts from a null list; populateCategories fills it when the cache replies.
    categoryAdapter = new TextAdapter<>(getActivity(), null, Category::getCategoryName);
    categorySpinner.setAdapter(categoryAdapter);
    categorySpinner.setOnItemSelectedListener(this);

    initRetentionSpinner();

    extendedRetentionDateEditText.setOnActionDrawableClickListener(this::onExtendedDateClick);

    // The reply may come after onCreateView has returned.
    CategoryCache.getInstance().request(this::populateCategories);

    if (reportNumberEditText != null) {
      reportNumberEditText.setText(item.getReportNumber());
    }

    if (eventNumberEditText != null) {
      eventNumberEditText.setText(item.getEventNumber());
    }

    if (caseNameEditText != null) {
      caseNameEditText.setText(item.getCaseName());
      if (caseNameEditText instanceof ActionDrawableEditText)
        ((ActionDrawableEditText) caseNameEditText).setOnActionDrawableClickListener(this);
    }

    // The marker icon reflects whether the item has a location. onActionDrawableClick later uses
    // the text length to choose between picking and clearing.
    if (geolocationEditText != null) {

      GeoLocation location = item.getVideoLocation();

      if (location != null) {
        geolocationEditText.setText(item.getVideoLocation().toString());
        geolocationEditText.setActionDrawable(R.drawable.ic_action_maps_maps_marker);
      } else {
        geolocationEditText.setActionDrawable(R.drawable.ic_action_maps_maps_marker_off);
      }
      geolocationEditText.setOnActionDrawableClickListener(this);
    }

    neverDeleteSwitch.getToggleSwitch().setChecked(item.isNeverDelete());
    lockdownSwitch.getToggleSwitch().setChecked(item.isLockDownVideo());

    // Permissions only hide the lockdown switch and the retention fields; saveSwitchStates still
    // reads the lockdown switch.
    if (!Session.getInstance().getPermissions().getSetLockdown()) {
      lockdownSwitch.setVisibility(View.GONE);
    }

    if (!Session.getInstance().getPermissions().getExtendRetention()) {
      extendRetentionFields.setVisibility(View.GONE);
    }

    getDetailsActivity().setTitle(R.string.file_title);
    return view;
  }

  @Override
  public void onDestroyView() {

    // Copies switch states into item before the views are released, so the toggles are kept on the
    // item once the views are gone.
    saveSwitchStates();

    super.onDestroyView();
  }

  @Override
  public void onEvent(final ConnectivityEvent response) {
    // A connectivity change re-evaluates Save with the same rule as onCreateOptionsMenu.
    if (saveMenuItem != null) {
      saveMenuItem.setEnabled(canSave() && !categoryAdapter.isEmpty());
    }
  }

  @OnTouch(R.id.geolocation)
  public boolean onGeolocationTextTouch(MotionEvent event) {
    // Only the finger-up action opens the picker. Returning false leaves the touch to the field
    // itself.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      requestGeolocation();
    }
    return false;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

    // Without the extend-retention permission, selections from either spinner are ignored.
    if (!Session.getInstance().getPermissions().getExtendRetention())
      return;

    // A selection on the category spinner only refreshes the deletion-date view.
    if (adapterView != extendRetentionSpinner) {
      updateRetentionDateVisibility();
      return;
    }

    RetentionOverrideState state = retentionAdapter.getItem(position);

    // OFF and NEVER_DELETE clear the date and hide its field. OVERRIDE fills the date only when
    // the field is not yet visible, using the file's stored override or else
    // computeDefaultRetentionDate. Selecting OVERRIDE again while the field is shown keeps the
    // date already picked.
    switch (state) {
      case OFF:
      case NEVER_DELETE:
        retentionDate = null;
        extendedRetentionDateEditText.setVisibility(View.GONE);
        updateRetentionDateVisibility();
        return;

      case OVERRIDE:
        if (extendedRetentionDateEditText.getVisibility() != View.VISIBLE) {
          extendedRetentionDateEditText.setVisibility(View.VISIBLE);
          File file = getDetailsActivity().getItem();
          Date date = file.getRetentionOverride();
          if (date != null) {
            setRetentionDate(file.getRetentionOverride());
          } else {
            setRetentionDate(computeDefaultRetentionDate());
          }
        }
        break;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }

  private void initRetentionSpinner() {

    // Lists every RetentionOverrideState in declaration order, labelled through getRetentionLabel.
    retentionAdapter = new TextAdapter<>(getActivity(),
            Arrays.asList(RetentionOverrideState.values()), this::getRetentionLabel);
    extendRetentionSpinner.setAdapter(retentionAdapter);
    extendRetentionSpinner.setOnItemSelectedListener(this);

    File file = getDetailsActivity().getItem();

    // Never-delete takes precedence over an existing override date, so a file with both set starts
    // on NEVER_DELETE.
    RetentionOverrideState state;
    if (file.isNeverDelete()) {
      state = RetentionOverrideState.NEVER_DELETE;
    } else if (file.getRetentionOverride() != null) {
      state = RetentionOverrideState.OVERRIDE;
    } else {
      state = RetentionOverrideState.OFF;
    }

    extendRetentionSpinner.setSelection(retentionAdapter.indexOf(state));
  }

  private void showRetentionDatePicker() {

    // Opens on the current retentionDate, which may be null, with now as the lower bound. The
    // picked date goes through setRetentionDate, which clamps it to now once more.
    DateTimePickerDialogFragment dateTimePicker = new DateTimePickerDialogFragment();
    dateTimePicker.setTitleId(R.string.extend_date_title);

    Date currentDate = new Date();
    dateTimePicker.setMinDate(currentDate);

    // Latest selectable date: today's date in the year 9999
    Calendar maxDate = Calendar.getInstance();
    maxDate.setTime(new Date());
    maxDate.set(Calendar.YEAR, 9999);
    dateTimePicker.setMaxDate(maxDate.getTime());
    dateTimePicker.setSelectedDate(retentionDate);
    dateTimePicker.setListener(this::setRetentionDate);
    dateTimePicker.show(getFragmentManager());
  }

  private void updateRetentionDateVisibility() {
    RetentionOverrideState state = retentionAdapter.getItem(extendRetentionSpinner.getSelectedItemPosition());

    if (state != RetentionOverrideState.NEVER_DELETE) {
    }

    categoryDeletionDate.setVisibility(View.GONE);
  }

  /**
   * The default override is the upload date (or now) plus the selected category's retention period
   * in days, falling back to the file's own period when no categories are loaded. For example, an
   * upload on the 1st with a 30-day category gives the 31st.
   */
  private Date computeDefaultRetentionDate() {

    File file = getDetailsActivity().getItem();

    // Starts from the upload date, or from now when the file has none.
    org.joda.time.MutableDateTime from = file.getUploadDate() != null ? new org.joda.time.MutableDateTime(file.getUploadDate())
            : org.joda.time.MutableDateTime.now();

    int count;

    if (!categoryAdapter.isEmpty()) {
      Category cat = categoryAdapter.getItem(categorySpinner.getSelectedItemPosition());
      count = cat.getRetentionPeriod();
    } else {
      count = file.getRetentionPeriod();
    }

    from.addDays(count);

    return from.toDate();
  }

  /**
   * Load, then launch the location selection fragment. The chosen location is stored on the file.
   */
  private void requestGeolocation() {
    // The load result arrives in showLocationPicker as a Boolean.
    getDetailsActivity().loadWithCallback(1627389952, this::showLocationPicker);
  }

  /**
   * Save switch states to the file.
   */
  private void saveSwitchStates() {
    // Both switches must be bound. The lockdown switch is read even when it is hidden.
    File file = item;
    file.setNeverDelete(neverDeleteSwitch.getToggleSwitch().isChecked());
    file.setLockDownVideo(lockdownSwitch.getToggleSwitch().isChecked());
  }

  private void onExtendedDateClick(final ActionDrawableEditText view) {
    showRetentionDatePicker();
  }

  /**
   * Show the case search filter. If the callback reports false, display an error dialog. The
   * chosen case is applied to the file.
   */
  void showCategoryFilter(final Boolean hasCategories) {
    if (hasCategories) {
      CaseConstraintFragment filter = new CaseConstraintFragment();
      showFilterFragment(filter, R.string.case_search, this::applyCase);
    } else {
      showErrorDialog(R.string.case_name);
    }
  }

  /**
   * Used as the first lookup predicate in populateCategories.
   */
  static boolean matchesCategoryId(int catId, Category category) {
    return category.getCategoryId() == catId;
  }

  /**
   * A null-tolerant comparison: a category with no name does not throw and does not match a
   * non-null name.
   */
  static boolean matchesCategoryName(String catName, Category category) {
    return com.annimon.stream.Objects.equals(category.getCategoryName(), catName);
  }
}
