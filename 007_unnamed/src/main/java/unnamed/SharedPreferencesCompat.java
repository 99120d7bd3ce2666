/*
 * Gives SharedPreferences helpers that work whether or not the platform's Editor has apply and the
 * string-set methods. The methods are looked up once by reflection when the class loads. Each
 * public helper invokes the method it found. If the method is absent, or the reflective call
 * throws an access or invocation error, the helper falls back to commit, or to storing the set as
 * one string joined with '|'.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SharedPreferencesCompat {
   private static Method sApplyMethod;
   private static Method sGetStringSetMethod;
   private static Method sPutStringSetMethod;

   static {
      // A null result means apply() will go straight to commit on every call.
      sApplyMethod = findApplyMethod();
      // the string set methods are only used when both of them exist
      try {
         Class[] paramTypes = new Class[]{String.class, Set.class};
         sGetStringSetMethod = SharedPreferences.class.getMethod("getStringSet", paramTypes);
         sPutStringSetMethod = Editor.class.getMethod("putStringSet", paramTypes);
      } catch (NoSuchMethodException e) {
         sGetStringSetMethod = null;
         sPutStringSetMethod = null;
      }
   }

   public static void apply(Editor editor) {
      if(sApplyMethod != null) {
         try {
            // apply saves asynchronously. If the reflective call fails, control falls through to
            // the synchronous commit below, so the edit is still saved.
            sApplyMethod.invoke(editor, new Object[0]);
            return;
         } catch (IllegalAccessException e) {
            ;
         } catch (InvocationTargetException e) {
            ;
         }
      }

      editor.commit();
   }

   private static Method findApplyMethod() {
      Method method;
      try {
         method = Editor.class.getMethod("apply", new Class[0]);
      } catch (NoSuchMethodException e) {
         method = null;
      }

      return method;
   }

   public static Set<String> getStringSet(SharedPreferences preferences, String key, Set<String> defValues) {
      if(sGetStringSetMethod != null) {
         try {
            Object result = sGetStringSetMethod.invoke(preferences, new Object[]{key, defValues});
            // A null result is replaced with the caller's defValues.
            if(result == null) {
               return defValues;
            }
            return (Set)result;
         } catch (IllegalAccessException e) {
            ;
         } catch (InvocationTargetException e) {
            ;
         }
      }

      // Reached when the platform method is missing or its invocation failed.
      return readStringSet(preferences, key, defValues);
   }

   public static void putStringSet(Editor editor, String key, Set<String> values) {
      if(sPutStringSetMethod != null) {
         try {
            sPutStringSetMethod.invoke(editor, new Object[]{key, values});
            return;
         } catch (IllegalAccessException e) {
            ;
         } catch (InvocationTargetException e) {
            ;
         }
      }

      // Reached on the same conditions as the read fallback, and writes the joined-string form.
      writeStringSet(editor, key, values);
   }

   // Fallback storage: the set is kept as one string joined with '|'
   private static Set<String> readStringSet(SharedPreferences preferences, String key, Set<String> defValues) {
      String joined = preferences.getString(key, (String)null);
      if(!TextUtils.isEmpty(joined)) {
         // Example: a stored "a|b|c" becomes the set {a, b, c}, while an absent or empty string
         // returns defValues. split takes a regex, hence the escaped pipe. A value that itself
         // contains '|' comes back as several elements.
         defValues = new HashSet<String>(Arrays.asList(joined.split("\\|")));
      }

      return defValues;
   }

   private static void writeStringSet(Editor editor, String key, Set<String> values) {
      // A null editor or key makes the call do nothing. A null set removes the key instead of
      // storing anything.
      if(editor != null && key != null) {
         if(values == null) {
            editor.remove(key);
            return;
         }

         StringBuilder builder = new StringBuilder();
         if(values != null) {
            boolean first = true;
            Iterator<String> iterator = values.iterator();

            while(iterator.hasNext()) {
               String value = iterator.next();
               if(!first) {
                  builder.append("|");
               } else {
                  first = false;
               }

               // Example: {a, b} is written as "a|b" in the set's iteration order. An empty set is
               // written as an empty string, which readStringSet treats as absent and answers with
               // defValues.
               builder.append(value);
            }
         }

         editor.putString(key, builder.toString());
      }
   }
}
