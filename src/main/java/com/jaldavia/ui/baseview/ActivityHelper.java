/*
 * Static helpers that find the SupportActivity hosting a view and install a LayoutInflater
 * factory. The factory lets the AppCompat delegate build views first, falls back to the inflater
 * for class names that contain a dot, and registers any such view implementing IViewLifecycle with
 * the given register, so it receives lifecycle callbacks from the page.
 */
package com.jaldavia.ui.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;
import androidx.core.view.LayoutInflaterFactory;

public class ActivityHelper {

    public static SupportActivity getSupportActivity(View view) {
        final Context context = view.getContext();
        // Checks the view's own context first, then unwraps one ContextThemeWrapper layer; deeper
        // wrapping or a context that is not an activity gives null.
        if (context instanceof  SupportActivity) {
            return (SupportActivity) context;
        }
        if (context instanceof ContextThemeWrapper) {
            final Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            if (baseContext != null && baseContext instanceof  SupportActivity) {
                return (SupportActivity) baseContext;
            }
        }
        return  null;
    }

    public static void setLifecycleFactory(final LayoutInflater inflater, final IViewLifecycleRegister register) {
        LayoutInflaterCompat.setFactory(inflater, new LayoutInflaterFactory(){

            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attributeSet) {
                // Unwraps a themed context so the activity check below can see the
                // AppCompatActivity.
                Context baseContext = context;
                if (context instanceof ContextThemeWrapper) {
                    baseContext = ((ContextThemeWrapper) context).getBaseContext();
                }
                if (baseContext instanceof  AppCompatActivity) {
                    View view = ((AppCompatActivity) baseContext).getDelegate().createView(parent, name, context, attributeSet);
                    // Only names with a dot, such as a.b.MyView, go to createView with no prefix;
                    // a plain framework name that AppCompat left null stays null.
                    if (view == null && -1 != name.indexOf('.')) {
                        try {
                            view = inflater.createView(name, null, attributeSet);
                        } catch ( Exception e ) {}

                        //自定义View实现了IViewLifecycle时注册其生命周期代理
                        if (view != null && view instanceof IViewLifecycle) {
                            // Views built by the AppCompat delegate never reach this branch, so
                            // only views made by createView are registered.
                            register.registerLifecycleView(((IViewLifecycle) view).getLifecycleDelegate());
                        }
                    }
                    return view;
                }

                // Returning null lets the inflater fall back to its default view creation.
                return null;
            }
        });
    }
}
