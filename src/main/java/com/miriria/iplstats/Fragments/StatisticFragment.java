/*
 * Holds a context field only; it adds no view or behavior.
 */
package com.miriria.iplstats.Fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

public class StatisticFragment extends Fragment {

    Context context= this.getActivity();

}
