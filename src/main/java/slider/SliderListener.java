package slider;

import com.google.android.material.slider.Slider;

/**
 * A Slider change listener that takes the new value without the fromUser flag.
 */
public interface SliderListener extends Slider.OnChangeListener {
    void onValueChange(Slider slider, float value);

    @Override
    default void onValueChange(Slider slider, float value, boolean fromUser) {
        onValueChange(slider, value);
    }
}
