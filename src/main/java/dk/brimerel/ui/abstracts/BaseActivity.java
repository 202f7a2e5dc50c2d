/*
 * Base activity that swaps fragments into the shared R.id.f_common container and records which
 * fragment is shown; its hook overrides do nothing.
 */
package dk.brimerel.ui.abstracts;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.fragment.app.Fragment;

import dk.brimerel.R;
import dk.brimerel.ui.home.HomeActivity;

import java.util.List;

public abstract class BaseActivity extends SimpleBaseActivity {

    /**
     * Only this two-argument onCreate overload calls init, so the one-argument form skips it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        init();
    }

    /**
     * The name is recorded right away, although commit only schedules the replacement to run
     * later.
     */
    public void changeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.f_common, fragment).commit();
        HomeActivity.mOpenedFragment = fragment.getClass().getSimpleName();
    }

    @Override
    protected void onFinishCalled(List<String> extraList) {

    }

    @Override
    protected void onActivityRefresh() {

    }

    private void init() {

    }
}
