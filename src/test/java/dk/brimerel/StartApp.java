package dk.brimerel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dk.brimerel.ui.home.HomeActivity;

import java.io.FileOutputStream;

import org.junit.Test;

/**
 * Starts the app the way its users do: the crew-portal replacement on a free port of this
 * machine, the app pointed at it, and the launcher activity started. It prints what the screen
 * shows, and writes target/start-screen.png where native graphics are loaded (x86_64).
 * Not a test: `mvn -B test -Pstart` runs it alone; -Dstart.user and -Dstart.password start it
 * logged in as that user.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user");
        if (user != null) login(user, System.getProperty("start.password"));
        HomeActivity home = startHome();
        Fragment screen = currentFragment(home);
        waitFor(() -> screen.getView() != null);
        for (int i = 0; i < 100; i++) idle();

        System.out.println("=== " + home.getClass().getSimpleName() + " showing " + screen.getClass().getSimpleName());
        System.out.println("texts: " + texts(home.getWindow().getDecorView()));
        System.out.println("drawer: " + drawerTexts(home));
        System.out.println("views:");
        printViews(home.getWindow().getDecorView(), "  ");
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = home.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to target/start-screen.png");
        } else {
            System.out.println("no PNG: native graphics are not loaded on this machine");
        }
    }

    private static void printViews(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
