package shiva.joshi.common.listeners;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the activity that hosts the fragments, so that a fragment can reach it.
 */
public interface OnFragmentInteractionListener {

    void onFragmentInteraction(Fragment fragment);
}
