// Stand-in for Fragmentation (not served by any registry): a fragment told when it becomes visible or hidden to the user, with one lazy set-up per view.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Visible means resumed and not hidden. The first time a created view becomes visible,
 * onLazyInitView runs before onSupportVisible.
 */
public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;
    private Bundle mSavedInstanceState;
    private boolean mLazyInited;
    private boolean mSupportVisible;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyInited = false;
    }

    private void dispatchVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInited) {
                mLazyInited = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }

    /** Once per created view, when it is first visible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /** Result of a fragment started for a result; nothing here starts one, so it is only overridden. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Back pressed while this fragment is visible: return true to consume it. */
    public boolean onBackPressedSupport() {
        return false;
    }
}
