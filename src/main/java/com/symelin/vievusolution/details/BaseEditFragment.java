/*
 * Base fragment for editing a working copy of the activity's item. It builds the item in onCreate,
 * binds the layout and shows the owner's name, avatar and tag labels. The user picks a new owner
 * or tags through filter fragments shown in the same container. The Save menu item is enabled only
 * while canSave holds and is disabled on each tap before save runs. Connectivity events re-enable
 * it, and so does the activity after a failed request.
 */
package com.symelin.vievusolution.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.symelin.vievusolution.BaseFragment;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Tag;
import com.symelin.vievusolution.bean.TaggedBean;
import com.symelin.vievusolution.bean.User;
import com.symelin.vievusolution.bean.UserRelatedBean;
import com.symelin.vievusolution.filtering.fragment.ConstraintProvider;
import com.symelin.vievusolution.filtering.fragment.HintSettable;
import com.symelin.vievusolution.filtering.fragment.MultiTagConstraintFragment;
import com.symelin.vievusolution.filtering.fragment.UserSearchFragment;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.response.ConnectivityEvent;
import com.symelin.vievusolution.ui.TagLabelView;
import com.symelin.vievusolution.util.AndroidUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public abstract class BaseEditFragment<TItem extends UserRelatedBean<TItem>> extends BaseFragment implements OnClickListener {

    @Bind(R.id.item_progress)
    protected ProgressBar progressBar;
    @Bind(R.id.user_image)
    protected ImageView userImageView;
    @Bind(R.id.user_name)
    protected TextView userNameTextView;
    @Bind(R.id.tb_comment_input)
    protected EditText commentEditText;
    @Bind(R.id.tag_view)
    protected FlowLayout tagsContainer;
    @BindDimen(R.dimen.user_image_size)
    protected int imageSize;

    /**
     * Created in onCreateView only when the layout has a user name view; loadUserImage needs it to
     * be set.
     */
    protected Picasso imageLoader;
    protected MenuItem saveMenuItem;
    /**
     * Subclasses may change this before the options menu is created, and the menu must contain
     * action_save.
     */
    protected int menuResId = R.menu.me_save;
    /**
     * Holds a copy, so edits do not touch the activity's item until a save succeeds.
     */
    protected TItem item;

    /**
     * Requests a square avatar of imageSize pixels per side and shows the stub image until it
     * loads.
     */
    protected void loadUserImage(int userId) {
        imageLoader
                .load(ApiClient.getAvatarUrl(userId, imageSize, imageSize))
                .placeholder(R.drawable.carer_icon_stub)
                .into(userImageView);
    }

    @OnClick(R.id.user_container)
    void onUserInfoClicked() {
        showFilterFragment(new UserSearchFragment(), R.string.tag_new_user_msg, this::applyUser);
    }

    void openTagFilter(View v) {
        // Only reached from the add-tag label, which is created only when item is a TaggedBean, so
        // the cast holds.
        showFilterFragment(MultiTagConstraintFragment.newInstance(((TaggedBean)item).getTags()), R.string.tag_new_tag_msg, this::applyList);
    }

    void applyUser(User user) {
        item.setUserId(user.getUserId());
        item.setUserName(user.getUserName());
        // Popping returns from the filter fragment to this edit screen.
        getFragmentManager().popBackStack();
    }

    void applyList(List<Tag> newList) {
        //noinspection unchecked
        ((TaggedBean)item).setTags(newList);
        getFragmentManager().popBackStack();
    }

    /**
     * The listener is set before the fragment is shown, and the hint is set only when the fragment
     * supports one.
     */
    protected <T> void showFilterFragment(ConstraintProvider<T> fragment, int hint, ConstraintProvider.ValueListener<T> listener) {
        if (fragment instanceof HintSettable) {
            ((HintSettable)fragment).setHint(hint);
        }
        fragment.setListener(listener);
        getDetailsActivity().setTitle(getTitleResId());
        getDetailsActivity().showFragment(fragment, true);
    }

    protected abstract int getTitleResId();

    public BaseDetailsActivity<TItem> getDetailsActivity() {
        // Assumes the host is a BaseDetailsActivity; any other host throws ClassCastException.
        return (BaseDetailsActivity<TItem>) getActivity();
    }

    /**
     * Call this method if Save Menu item exists
     */
    public void updateSaveMenu() {
        // saveMenuItem is assigned in onCreateOptionsMenu, so this must not run before the menu is
        // created.
        saveMenuItem.setEnabled(canSave());
    }

    /**
     * @return <b>true</b> if the item can be saved
     */
    protected boolean canSave() {
        // The base rule is network connectivity alone; subclasses may override to add their own
        // conditions.
        return getDetailsActivity().isConnected();
    }

    /**
     * Commits changes into the item and saves it
     */
    protected abstract void save();

    /**
     * @return a new item for editing
     */
    protected abstract TItem createItem();

    protected abstract int getLayoutResId();

    @Override
    public void onClick(View v) {
        // Relies on the clicked label's position in the container matching its tag's position in
        // the list, so removing label 2 removes tag 2. The add-tag label has its own listener and
        // never reaches here.
        int index = tagsContainer.indexOfChild(v);
        ((TaggedBean)item).getTags().remove(index);
        tagsContainer.removeViewAt(index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is already in place when the base class's onCreate runs.
        eventBusEnabled = true;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The fresh item is filled from the activity's item when there is one; with none, editing
        // starts from createItem's defaults.
        item = createItem();
        TItem baseItem = getDetailsActivity().getItem();
        if (baseItem != null) {
            baseItem.copyTo(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(menuResId, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        // Starts enabled only if saving is already allowed, for example while connected.
        saveMenuItem.setEnabled(canSave());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_save) {
            AndroidUtils.hideKeyboard(getActivity());
            // Disabled so that repeated taps cannot start a second save. onEvent(ConnectivityEvent)
            // or the activity's error path, through refreshEditFragment, enables it again.
            saveMenuItem.setEnabled(false);
            save();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, rootView);
        // User image loading and name setting
        if (userNameTextView != null) {
            userNameTextView.setText(item.getUserName());
            imageLoader = Picasso.with(getActivity());
            imageLoader.setIndicatorsEnabled(false);
            loadUserImage(item.getUserId());
        }
        // Tag labels are added first and the add-tag label last, which keeps label positions equal
        // to tag positions for onClick.
        if (tagsContainer != null && item instanceof TaggedBean) {
            TagLabelView.addTagLabelsWithListener(tagsContainer, (TaggedBean)item, this);
            TagLabelView addTagLabel = new TagLabelView(getActivity(), null);
            addTagLabel.setBackgroundResource(R.drawable.tag_label_empty_background);
            addTagLabel.getTagTextView().setText(getString(R.string.tag_info_add_tag_msg));
            addTagLabel.getTagTextView().setTextColor(getResources().getColor(R.color.orange_text));
            addTagLabel.getTagTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tag_labels_add_tag_icon, 0);
            addTagLabel.setOnClickListener(this::openTagFilter);
            tagsContainer.addView(addTagLabel);
        }
        return rootView;
    }

    public void onEvent(ConnectivityEvent response) {
        // Events can arrive before the options menu exists, while saveMenuItem is still null.
        if (saveMenuItem != null) {
            saveMenuItem.setEnabled(canSave());
        }
    }
}
