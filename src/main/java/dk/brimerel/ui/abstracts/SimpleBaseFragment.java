/*
 * Abstract fragment base that adds nothing beyond the default onCreate.
 */
package dk.brimerel.ui.abstracts;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class SimpleBaseFragment extends Fragment {

    private ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
