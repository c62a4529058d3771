/*
 * Gives the main shell typed access to its root and bottom navigation view, built either from a
 * fresh inflation of activity_main or from an existing root through bind. bind throws an exception
 * naming the missing id rather than returning a binding with a null field.
 */
package com.beltaro.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.beltaro.tv.R;

/**
 * Views of the main shell (layout activity_main): the bottom navigation; the NavHost container is looked up by id.
 */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView bottomNav;

    private ActivityMainBinding(ConstraintLayout root, BottomNavigationView bottomNav) {
        this.root = root;
        this.bottomNav = bottomNav;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout gets no parent layout params and is not attached to anything.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root itself, which bind
        // casts; attaching here would return the parent instead.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View root) {
        // ID of the first view not found; named in the exception.
        int missingId = 0;
        BottomNavigationView bottomNav = root.findViewById(R.id.bottomNav);
        if (bottomNav == null && missingId == 0) missingId = R.id.bottomNav;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The root must be a ConstraintLayout; another root type fails this cast.
        return new ActivityMainBinding((ConstraintLayout) root, bottomNav);
    }
}
