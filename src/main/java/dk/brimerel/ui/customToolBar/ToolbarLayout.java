/*
 * Wraps an activity's custom toolbar. When built, it finds the toolbar and its title, back,
 * settings, toggle, edit, delete and search child views once. Screens then set the title and
 * switch each child between VISIBLE and GONE. GONE is used rather than INVISIBLE, so a hidden
 * child gives up its space in the layout. The activity must already have a content view containing
 * R.id.toolbar, because every lookup goes through that view. Callers handle clicks on edit and
 * delete themselves, getting those views through the return methods.
 */
package dk.brimerel.ui.customToolBar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dk.brimerel.R;

public class ToolbarLayout {

    private final AppCompatActivity mActivity;
    ImageView mImgToggle;
    RelativeLayout mToolbar;
    private ImageView mBackToolbar, mImgSettings, mImgEdit, mImgDelete;
    private TextView mTitleToolbar;
    EditText mEdtSearchToolbar;
    ImageView mBackArrowImg;


    private static final String TAG = "ToolbarLayout";
    private OnDoneClickListener onDoneClickListener;
    private OnNextClickListener onNextClickListener;
    private OnCloseClickListener onCloseClickListener;
    private OnBackClickListener onBackClickListener;


    /**
     * initToolbar must run first, because initViews searches inside mToolbar, which is null until
     * initToolbar assigns it.
     */
    public ToolbarLayout(final AppCompatActivity activity) {
        mActivity = activity;
        initToolbar();
        initViews();
    }

    private void initToolbar() {
        mToolbar = mActivity.findViewById(R.id.toolbar);
    }

    private void initViews() {
        mTitleToolbar = mToolbar.findViewById(R.id.txtTitle);
        mBackToolbar = mToolbar.findViewById(R.id.imgArrowBack);
        mImgSettings = mToolbar.findViewById(R.id.imgSettings);
        mImgToggle = mToolbar.findViewById(R.id.imgToggle);
        mImgEdit = mToolbar.findViewById(R.id.imgEdit);
        mImgDelete = mToolbar.findViewById(R.id.imgDelete);
        // This looks up the same id as mBackToolbar, so both fields hold one view, and
        // visibleBackArrowImg and setBackVisible change the same button.
        mBackArrowImg = mToolbar.findViewById(R.id.imgArrowBack);
        mEdtSearchToolbar = mToolbar.findViewById(R.id.edtSearchToolbar);

        // The back button starts visible; screens hide it with setBackVisible(false).
        mBackToolbar.setVisibility(View.VISIBLE);
        // By default, tapping back closes the host activity; a listener set through
        // setOnBackClickListener handles it instead. Setting a listener through getBackButton()
        // replaces this one.
        mBackToolbar.setOnClickListener(view -> {
            if (onBackClickListener != null) onBackClickListener.onClick();
            else mActivity.finish();
        });
    }

    public void setOnDoneClickListener(OnDoneClickListener onDoneClickListener) {
        this.onDoneClickListener = onDoneClickListener;
    }

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    /**
     * The listener is read at click time, so it can be set any time after construction; passing
     * null brings back the default of finishing the activity.
     */
    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setText(String text) {
        mTitleToolbar.setText(text);
    }

    public void visibleBackArrowImg(boolean visible) {
        if (visible) {
            mBackArrowImg.setVisibility(View.VISIBLE);
        } else {
            mBackArrowImg.setVisibility(View.GONE);
        }

    }

    public void visibleSearchEditTextToolbar(boolean isVisible) {
        if (isVisible) {
            mEdtSearchToolbar.setVisibility(View.VISIBLE);
        } else {
            mEdtSearchToolbar.setVisibility(View.GONE);
        }

    }


    /**
     * Takes a string resource id rather than text, and the TextView resolves it to the matching
     * string.
     */
    public void setText(int id) {
        mTitleToolbar.setText(id);
    }


    public void setBackVisible(boolean isVisible) {
        if (isVisible) {
            mBackToolbar.setVisibility(View.VISIBLE);
        } else {
            mBackToolbar.setVisibility(View.GONE);
        }
    }

    public void setToggleVisible(boolean isVisible) {
        if (isVisible) {
            mImgToggle.setVisibility(View.VISIBLE);
        } else {
            mImgToggle.setVisibility(View.GONE);
        }
    }

    public ImageView returnEditImageview() {
        return mImgEdit;
    }

    public ImageView returnDeleteImageview() {
        return mImgDelete;
    }

    /**
     * Only shows or hides the settings icon; its enabled state and click handling are left
     * unchanged.
     */
    public void setSettingsEnabled(boolean isSettings) {
        if (isSettings) {
            mImgSettings.setVisibility(View.VISIBLE);
        } else {
            mImgSettings.setVisibility(View.GONE);
        }
    }

    public void setEditVisible(boolean isVisible) {
        if (isVisible) {
            mImgEdit.setVisibility(View.VISIBLE);
        } else {
            mImgEdit.setVisibility(View.GONE);
        }
    }

    public void setDeleteVisible(boolean isVisible) {
        if (isVisible) {
            mImgDelete.setVisibility(View.VISIBLE);
        } else {
            mImgDelete.setVisibility(View.GONE);
        }
    }

    public ImageView getBackButton() {
        return mBackToolbar;
    }


    public interface OnDoneClickListener {
        void onDone(View v);
    }

    public interface OnNextClickListener {
        void onNext(View v);
    }

    public interface OnCloseClickListener {
        void onClose(View v);
    }

    /**
     * Unlike the other three listeners, this callback gets no View argument.
     */
    public interface OnBackClickListener {
        void onClick();
    }
}
