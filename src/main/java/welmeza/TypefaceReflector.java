/*
 * Builds a Typeface by reflectively calling the non-public Typeface.createFromFamiliesWithDefault.
 * The lookup method finds that method and makes it accessible. The create method then uses the
 * inherited family class and method fields to wrap one family in an array and invoke the method
 * statically.
 */
package welmeza;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TypefaceReflector extends androidx.core.graphics.TypefaceCompatApi26Impl {


    @Override
    public Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> addPathValueMethod) throws NoSuchMethodException {
        // The first parameter is an array of the family class, so its Class is obtained from a
        // throwaway one-element array of that type.
        Method create = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                Array.newInstance(addPathValueMethod, 1).getClass(),
                String.class, int.class, int.class);
        create.setAccessible(true);
        return create;
    }
    
    @Override
    public Typeface createFromFamiliesWithDefault(Object mBuilder) {
        try {
            Object addFontFromAssetManager = Array.newInstance(mFontFamily, 1);
            Array.set(addFontFromAssetManager, 0, mBuilder);

            // Static method, so the receiver is null; the family array is followed by the fallback
            // family name and two int arguments of -1, and reflective failures are rethrown
            // unchecked.
            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, addFontFromAssetManager,
                    "sans-serif", -1, -1);

        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
