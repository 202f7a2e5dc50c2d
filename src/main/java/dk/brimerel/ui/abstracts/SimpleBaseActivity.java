package dk.brimerel.ui.abstracts;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * The base of the app's activities, with the two hooks BaseActivity fills in.
 */
public abstract class SimpleBaseActivity extends AppCompatActivity {

    protected abstract void onFinishCalled(List<String> extraList);

    protected abstract void onActivityRefresh();
}
