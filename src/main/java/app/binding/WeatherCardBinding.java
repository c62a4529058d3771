/*
 * Turns the weather_card layout into an object holding its LinearLayout root and five child views.
 * inflate builds the view tree with a LayoutInflater and hands it to bind. bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find. The
 * constructor is private and only bind calls it, so a binding never holds a null view, and a root
 * that is not a LinearLayout fails at the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltaro.tv.R;

/**
 * Views of the weather card included in the home screen (layout weather_card).
 */
public final class WeatherCardBinding {
    public final LinearLayout root;
    public final View weatherContainer;
    public final ImageView weatherIcon;
    public final TextView weatherCity;
    public final TextView weatherTemp;
    public final TextView weatherDesc;

    private WeatherCardBinding(LinearLayout root, View weatherContainer, ImageView weatherIcon, TextView weatherCity, TextView weatherTemp, TextView weatherDesc) {
        this.root = root;
        this.weatherContainer = weatherContainer;
        this.weatherIcon = weatherIcon;
        this.weatherCity = weatherCity;
        this.weatherTemp = weatherTemp;
        this.weatherDesc = weatherDesc;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    public static WeatherCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WeatherCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view afterwards when attachToParent is true; in
        // that case parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.weather_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WeatherCardBinding bind(View root) {
        // ID of the first view not found; named in the exception.
        int missingId = 0;
        View weatherContainer = root.findViewById(R.id.weatherContainer);
        // The missingId == 0 test keeps the first missing id: if weatherIcon and weatherTemp are
        // both absent, the message names weatherIcon.
        if (weatherContainer == null && missingId == 0) missingId = R.id.weatherContainer;
        ImageView weatherIcon = root.findViewById(R.id.weatherIcon);
        if (weatherIcon == null && missingId == 0) missingId = R.id.weatherIcon;
        TextView weatherCity = root.findViewById(R.id.weatherCity);
        if (weatherCity == null && missingId == 0) missingId = R.id.weatherCity;
        TextView weatherTemp = root.findViewById(R.id.weatherTemp);
        if (weatherTemp == null && missingId == 0) missingId = R.id.weatherTemp;
        TextView weatherDesc = root.findViewById(R.id.weatherDesc);
        if (weatherDesc == null && missingId == 0) missingId = R.id.weatherDesc;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        return new WeatherCardBinding((LinearLayout) root, weatherContainer, weatherIcon, weatherCity, weatherTemp, weatherDesc);
    }
}
