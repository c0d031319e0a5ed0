/*
 * Reads a class name from the layoutParameterGenerator style attribute and builds that class by
 * reflection, passing the same context, attributes and default style. The class needs a public
 * (Context, AttributeSet, int) constructor and must implement LayoutParameterGenerator. When the
 * attribute is missing or empty, or any step of the reflection fails, null is returned instead.
 */
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.lang.reflect.Constructor;

/**
 *
 * Helper class, used in order to istantiate every layout parameter generator contained in extension layout managers.
 */
public class LayoutParameterStyleGenerator {

    static LayoutParameterGenerator istantiateLayoutParameter(final Context context, AttributeSet attrs, final int defStyle){

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.twowayview_LayoutParameter, defStyle, 0);

        final String layoutParameterGeneratorName = a.getString(R.styleable.twowayview_LayoutParameter_twowayview_layoutParameterGenerator);
        // The name is already copied into a String, so the TypedArray can be released before the
        // reflective work.
        a.recycle();

        if (!TextUtils.isEmpty(layoutParameterGeneratorName)) {

            try {

                Class<?> generatorClass = Class.forName(layoutParameterGeneratorName);

                final Class[] parameterTypes = new Class[] {Context.class, AttributeSet.class, int.class};

                final Object[] args = new Object[] {context, attrs, defStyle};

                Constructor generatorConstructor = generatorClass.getConstructor(parameterTypes);

                // Any exception, such as an unknown class, no matching constructor, a throwing
                // constructor or a failed cast, is caught below, and the method then returns null.
                return (LayoutParameterGenerator) generatorConstructor.newInstance(args);

            } catch (Exception e){
                //do nothing
            }
        }

        return null;
    }
}
