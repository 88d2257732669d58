package com.norlanix.client.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's card fragments. Each one names itself for logging and page statistics.
 */
public abstract class BaseFragment extends Fragment {

    public abstract String getActivityTag();
}
