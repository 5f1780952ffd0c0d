package com.symelin.vievusolution.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.symelin.vievusolution.MainActivity;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Permissions;
import com.symelin.vievusolution.details.camera.CameraFilesActivity;
import com.symelin.vievusolution.filtering.FilterActivity;
import com.symelin.vievusolution.media.LiveViewActivity;
import com.symelin.vievusolution.store.Session;

import java.util.ArrayList;

/**
 * Builds the main menu entries from the session's permissions and binds each entry as a row with a
 * caption, an icon and an enabled state. The constructor adds a live view entry whenever
 * permissions exist, then camera files, videos, cases and upload entries, each gated by its own
 * permission; with no permissions the list stays empty. Each entry holds a Consumer of
 * MainActivity that perform runs. Entries that need a login are drawn dimmed and skipped by
 * perform until the activity reports a login.
 */
public class MainMenuAdapter extends ItemListAdapter {

    // Menu item actions
    static void startCaseSearch(MainActivity activity) {
        // Both search actions open FilterActivity and differ only in the string resource they
        // pass: bundle_transcription for case search and bundle_video for video search.
        FilterActivity.start(activity, R.string.bundle_transcription);
    }

    static void startVideoSearch(MainActivity activity) {
        FilterActivity.start(activity, R.string.bundle_video);
    }

    static void startCameraFiles(MainActivity activity) {
        // Camera files and live view are opened through the activity's startScreenForResult rather
        // than started directly.
        activity.startScreenForResult(CameraFilesActivity.class);
    }

    static void startLiveView(MainActivity activity) {
        activity.startScreenForResult(LiveViewActivity.class);
    }

    public MainMenuAdapter(Context context) {
        super(context, R.layout.item_main_menu, null);
        // The base constructor receives null, so the list is created here before any entry is
        // added.
        items = new ArrayList<>();

        Permissions permissions = Session.getInstance().getPermissions();

        if (permissions != null) {
            // Live view and camera files are created with requiresLogin false, so they stay
            // enabled without a login; videos, cases and upload pass true.
            items.add(new MainMenuItem(R.string.main_menu_caption_live_view, R.drawable.ic_menu_live_view,
                    false, MenuActionLiveView.getInstance()));

            if (permissions.canEditVideos()) {
                items.add(new MainMenuItem(R.string.main_menu_caption_camera_files, R.drawable.ic_menu_camera_files,
                        false, MenuActionCameraFiles.getInstance()));
            }

            if (permissions.canViewVideos()) {
                items.add(new MainMenuItem(R.string.main_menu_caption_videos, R.drawable.ic_menu_videos,
                        true, MenuActionVideos.getInstance()));
            }

            if (permissions.canViewCases()) {
                items.add(new MainMenuItem(R.string.main_menu_caption_cases, R.drawable.ic_menu_cases,
                        true, MenuActionCases.getInstance()));
            }

            if (permissions.canDownloadVideos()) {
                items.add(new MainMenuItem(R.string.main_menu_caption_upload, R.drawable.ic_menu_upload,
                        true, MenuActionUpload.getInstance()));
            }
        }
    }

    @Override
    protected Object createHolder(View convertView) {
        return newViewHolder(convertView);
    }

    protected void bindItemView(int position, ViewHolder holder) {
        MainMenuItem item = (MainMenuItem) getItem(position);
        // A row is enabled when its entry needs no login or the logged-in check passes. That check
        // casts the adapter's context to MainActivity, so the adapter must be built with one.
        boolean enabled = !item.isRequiresLogin() || ((MainActivity) context).isLoggedIn();

        holder.textView.setText(item.getTitle());
        holder.textView.setEnabled(enabled);
        holder.background.setEnabled(enabled);
        holder.imageView.setImageResource(item.getIcon());
        holder.imageView.setEnabled(enabled);
        // Disabled icons are drawn at 0.3 alpha, while enabled ones are fully opaque.
        holder.imageView.setAlpha(enabled ? 1f : 0.3f);
    }

    @Override
    protected void bindHolder(int position, Object holder) {
        bindItemView(position, (ViewHolder) holder);
    }

    protected ViewHolder newViewHolder(View convertView) {
        return new ViewHolder();
    }

    public static class MainMenuItem {
        private int title;
        private int icon;
        private boolean requiresLogin;
        private com.annimon.stream.function.Consumer<MainActivity> action;

        MainMenuItem(final int nameResId, final int iconResId, boolean requiresLogin,
                 com.annimon.stream.function.Consumer<MainActivity> action) {
            this.title = nameResId;
            this.icon = iconResId;
            this.action = action;
            this.requiresLogin = requiresLogin;
        }

        public int getTitle() {
            return title;
        }

        /**
         * The login check is repeated here, so perform does nothing for an entry that needs a
         * login while the activity is logged out.
         */
        public void perform(MainActivity mainActivity) {
            if (!requiresLogin || mainActivity.isLoggedIn()) {
                action.accept(mainActivity);
            }
        }

        public int getIcon() {
            return icon;
        }

        boolean isRequiresLogin() {
            return requiresLogin;
        }
    }

    protected static class ViewHolder extends SimpleViewHolder {
        @Bind(android.R.id.background)
        View background;

        @Bind(android.R.id.icon)
        ImageView imageView;
    }
}
