package toway.games.cutiemonkey;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

public class Main extends AndroidApplication {

    private MyGame game;
    public static Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // one: call the superclass
        super.onCreate(savedInstanceState);

        // two: initialize screen
        activity = this;
        /*
         * Hide window title and do fullscreen
         */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features and flags must be set before setContentView, or Android rejects or
        // ignores them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // three: Creates a layout
        RelativeLayout layout = new RelativeLayout(this);

        // four: Create the layout parameters for the banner ad
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // bottom left first
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // five: Initializes LibGDX graphics view

        game = new MyGame();
        View gameView = initializeForView(game);
        layout.addView(gameView);
        setContentView(layout);

        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", activity);

        // six: Create an anonymous IAds implementation
        game.ads = new IAds() {
            @Override
            public void showAdd() {
                System.out.println("********************** show ad *************");
                InterstitialAd.display(activity);
            }
        };
    }

    public void onDestroy() {
        // The tiled map helper is released before the activity tears down.
        Assets.tiledMapHelper.dispose();
        super.onDestroy();
    }
}
