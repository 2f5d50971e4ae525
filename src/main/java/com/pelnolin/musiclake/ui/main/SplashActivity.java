/*
 * Runs the launch screen: it starts ad loading, asks for storage permissions on Marshmallow and
 * later, then branches on the "first_coming" preference. On a first launch it wires the start
 * button and policy link and plays the logo animation without leaving. Tapping start opens
 * MainActivity and clears the flag. On later launches the animation ends by opening MainActivity.
 * getLayoutId reads the same preference to pick the layout, so both must agree.
 */
package com.pelnolin.musiclake.ui.main;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.AdManager;
import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.ui.base.BaseActivity;
import com.pelnolin.musiclake.utils.PrefsUtils;
import com.pelnolin.musiclake.utils.SdkVersion;
import com.facebook.internal.StartupHelper;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.ralrelio.AppnextAds;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SplashActivity extends BaseActivity {

    ConstraintLayout welcomeContainer;
    ImageView logoImage;
    RxPermissions permissionHelper;
    private ViewGroup splashContainer;

    private final String[] storagePermissions = {
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE,
    };

    /**
     * The flag is written after MainActivity is started. From then on, getLayoutId picks
     * activity_welcome and checkFirstLaunch skips the welcome branch.
     */
    private void onStartClicked(View view) {
        openMainActivity();
        PrefsUtils.putBoolean("first_coming", false);
    }

    /**
     * A denial keeps the user on the splash screen with an indefinite Snackbar whose action
     * requests again. If splash_container is absent from the current layout, no Snackbar appears
     * and nothing proceeds.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            checkFirstLaunch();
        } else {
            if (splashContainer != null) {
                Snackbar.make(splashContainer, getResources().getString(R.string.permission_hint), Snackbar.LENGTH_INDEFINITE)
                        .setAction(getResources().getString(R.string.sure), this::retryPermissions).show();
            }
        }
    }

    /**
     * The logo (and name, if present) fade in while the logo slides up, for 1000 ms; hold then
     * adds another 1000 ms. onEnd runs after about 2 s in total.
     */
    private void playLogoAnimation(Runnable onEnd) {
        // Hidden until the set starts, so the logo does not show at full opacity before its fade
        // begins.
        ImageView logo = findViewById(R.id.logo_app_iv);
        logo.setVisibility(View.INVISIBLE);
        TextView name = findViewById(R.id.name_tv);

        ValueAnimator logoAlpha = ObjectAnimator.ofFloat(logo, "alpha", 0, 1);
        logoAlpha.setDuration(1000);
        ValueAnimator nameAlpha = null;
        if (name != null) {
            nameAlpha = ObjectAnimator.ofFloat(name, "alpha", 0, 1);
            nameAlpha.setDuration(1000);
        }

        // Integer arithmetic: a 300 px logo starts at -100 px and slides down to 0, and a 301 px
        // logo also starts at -100. Before layout the height is 0, so there is no slide.
        ValueAnimator logoUpY = ObjectAnimator.ofFloat(logo, "translationY", -logo.getHeight() / 3, 0);
        logoUpY.setDuration(1000);

        // Its value is not read. It only supplies a 1000 ms pause, because before() starts it once
        // the fades finish.
        ValueAnimator hold = ObjectAnimator.ofInt(0, 100);
        hold.setDuration(1000);
        hold.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        AnimatorSet animation = new AnimatorSet();
        // Set on the AnimatorSet, this linear interpolator replaces the interpolator of every
        // child animation.
        animation.setInterpolator(new LinearInterpolator());
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                logo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Skipped once the activity is finishing, so a splash that was closed early does
                // not navigate.
                if (onEnd != null && !isFinishing()) {
                    onEnd.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        AnimatorSet.Builder builder;
        if (nameAlpha != null) {
            builder = animation.play(logoAlpha).with(logoUpY).with(nameAlpha);
        } else {
            builder = animation.play(logoAlpha).with(logoUpY);
        }
        builder.before(hold);
        animation.start();
    }

    TextView privacyPolicyText;

    /**
     * clickPart must occur in txt. Otherwise indexOf gives -1 and setSpan fails on the negative
     * start. Only the first occurrence becomes a link.
     */
    private void setClickablePolicy(String txt, TextView tv, String clickPart) {
        SpannableStringBuilder text = new SpannableStringBuilder(txt);
        int start = txt.indexOf(clickPart);
        ClickableSpan policyLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    Uri policy = Uri.parse("https://privacy-policy.example/policy.html");
                    Intent i = new Intent(Intent.ACTION_VIEW, policy);
                    startActivity(i);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorAccent));
                ds.setUnderlineText(true);
            }


        };

        text.setSpan(policyLink, start, start + clickPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        tv.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明
        tv.setText(text);
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());


    }

    private void retryPermissions(View view) {
        requestStoragePermissions();
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermissions() {

        try {
            // RxPermissions emits one Boolean, which is true only if both storage permissions are
            // granted.
            permissionHelper.request(storagePermissions)
                    .subscribe(granted -> onPermissionResult(granted));
        } catch (Throwable e) {
            e.printStackTrace();
            checkFirstLaunch();
        }


    }


    private void delayedNavigate() {
        // A zero delay still defers navigation to a later handler message, so it runs after the
        // animator's end callback has returned rather than inside it.
        handler.postDelayed(() -> openMainActivity(), 0);
    }

    private void checkFirstLaunch() {
        // Default true means a missing value counts as a first launch.
        if (PrefsUtils.getBoolean("first_coming", true)) {
            startButton.setOnClickListener(v -> onStartClicked(v));
            setClickablePolicy(getString(R.string.terms_service), privacyPolicyText, getString(R.string.privacy_policy));
            StartupHelper.start(MusicApp.appContext);
            // The animation is posted with no end action, so the screen stays until the start
            // button is tapped.
            handler.post(() -> startLogoAnimation());
        } else {
            handler.post(this::goToNextScreen);
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Fades MainActivity in, with no exit animation set here for this screen.
        overridePendingTransition(R.anim.mi_fade_in, 0);
        finish();
    }

    private void goToNextScreen() {
        //Begin animation
        playLogoAnimation(() -> delayedNavigate());
    }

    private void startLogoAnimation() {
        playLogoAnimation(null);
    }

    @Override
    protected int getLayoutId() {
        // When the flag is true, checkFirstLaunch calls setOnClickListener on tv_start_btn, so the
        // layout returned here must contain that view.
        if (PrefsUtils.getBoolean("first_coming", true)) {
            return R.layout.activity_welcome2;
        }
        return R.layout.activity_welcome;
    }

    TextView startButton;

    @Override
    protected void initViews() {
        welcomeContainer = findViewById(R.id.wel_container);
        logoImage = findViewById(R.id.logo_app_iv);
        startButton = findViewById(R.id.tv_start_btn);
        privacyPolicyText = findViewById(R.id.tv_privacy_policy);

        splashContainer = findViewById(R.id.splash_container);

    }

    @Override
    protected void onPreInit() {

    }

    @Override
    protected void initData() {
        AdManager.loadNativeAds("YOUR_NATIVE_PLACEMENT_ID");
        AdManager.loadBackupNativeAds("YOUR_BACKUP_NATIVE_PLACEMENT_ID");
        AdManager.loadBannerAds("YOUR_BANNER_PLACEMENT_ID");
        AdManager.loadInterstitialAds("YOUR_INTERSTITIAL_PLACEMENT_ID");
        AppnextAds.loadNativeAd();
        permissionHelper = new RxPermissions(this);

        // Below Marshmallow, permissions are granted at install, so the runtime request is
        // skipped.
        if (SdkVersion.isAtLeastMarshmallow()) {
            requestStoragePermissions();
        } else {
            checkFirstLaunch();
        }
    }

    @Override
    protected void onPostInit() {

    }

    @Override
    public void finish() {
        // Every finish, including the one after opening MainActivity, requests a fade-out exit.
        overridePendingTransition(0, R.anim.mi_fade_out);
        super.finish();
    }


}
