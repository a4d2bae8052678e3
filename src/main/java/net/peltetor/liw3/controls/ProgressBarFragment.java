/*
 * Shows a linear progress bar with a text label over other content. The layout starts GONE. show()
 * zooms it in, hide() zooms it out to INVISIBLE, and gone() zooms it out to GONE. Each of these
 * animations takes 500 ms. setLoadingProgress() sets the bar value and the label together. The
 * view fields are filled in onCreateView, so every public method needs the fragment's view to
 * exist before it is called.
 */
package net.peltetor.liw3.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import net.peltetor.liw3.R;

public class ProgressBarFragment extends Fragment {

    /**
     * Assigned only in onCreateView. Calling show, hide, gone or the progress methods before the
     * view is created would dereference null.
     */
    private ProgressBar progressIndicator;
    private FrameLayout progressLayout;
    private TextView tvProgressText;

    private View root;

    private FragmentContainerView fragmentContainerView = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_progress_bar, container, false);
        tvProgressText = root.findViewById(R.id.tvProgressText);
        progressIndicator = root.findViewById(R.id.progressBarLinear);
        // Reset to 0 on every view creation, so a recreated view does not carry over an earlier
        // value.
        progressIndicator.setProgress(0);
        progressLayout = root.findViewById(R.id.progressLayout);

        // Starts GONE so that the first show() passes its "not VISIBLE" check and plays the
        // zoom-in.
        progressLayout.setVisibility(View.GONE);
        return root;
    }

    public void setContainer(FragmentContainerView container) {
        this.fragmentContainerView = container;
    }

    public void hide() {
        // Only a VISIBLE layout is animated; an INVISIBLE or GONE layout is left as it is. Ending
        // at INVISIBLE keeps the layout's space reserved, unlike gone().
        if (progressLayout.getVisibility() == View.VISIBLE)
            YoYo.with(Techniques.ZoomOut)
                    .duration(500)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Visibility changes only after the zoom-out ends, so the animation
                            // plays on a view that can still be seen.
                            setVisible(View.INVISIBLE);
                        }
                    })
                    .playOn(progressLayout);

    }

    public void show() {
        // Visibility must be set before the zoom-in, or the animation would run on a view that
        // cannot be seen. No interpolator is set here, so the zoom-in keeps the library's default.
        if (progressLayout.getVisibility() != View.VISIBLE) {
            setVisible(View.VISIBLE);
            YoYo.with(Techniques.ZoomIn)
                    .duration(500)
                    .playOn(progressLayout);
        }
    }

    public void gone() {
        // Same zoom-out as hide(), but it ends at GONE, so the parent layout stops reserving space
        // for the bar.
        if (progressLayout.getVisibility() == View.VISIBLE)
            YoYo.with(Techniques.ZoomOut)
                    .duration(500)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            setVisible(View.GONE);
                        }
                    })
                    .playOn(progressLayout);
    }

    public int getLoadingProgress() {
        return progressIndicator.getProgress();
    }

    /**
     * ProgressBar clamps the value to its own min..max range. The text is replaced even when the
     * value does not change.
     */
    public void setLoadingProgress(int loadingProgress, String text) {
        progressIndicator.setProgress(loadingProgress);
        tvProgressText.setText(text);
    }

    private void setVisible(int visible) {
        progressLayout.setVisibility(visible);
    }

    /**
     * Picks one of the ten colors using index = (progress + 1) / 10 - 1 in integer math. For
     * example, progress 50 gives 51 / 10 - 1 = 4, the fifth color, and progress 100 gives 9, the
     * last. Only progress from 9 to 108 lands inside the array.
     */
    private void changeIndicatorColor() {
        // one color per 10% step of progress
        int[] colors = {0xef1d26, 0xf63f41, 0xf68827, 0xf8a81b, 0xfef102, 0x76c248, 0x04a863, 0x02b0b1, 0x046ab5, 0x21439d};

        int colorIndex = ((progressIndicator.getProgress()+1) / 10)-1;

        // SRC_IN tints both the indeterminate and the determinate drawable with the same color, so
        // the bar looks the same in either mode.
        progressIndicator.getIndeterminateDrawable().setColorFilter(colors[colorIndex], PorterDuff.Mode.SRC_IN);
        progressIndicator.getProgressDrawable().setColorFilter(colors[colorIndex], PorterDuff.Mode.SRC_IN);

    }
}
