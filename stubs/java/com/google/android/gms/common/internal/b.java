// Stand-in for the Play services Objects helper: equality, hash code and a toString builder.
package com.google.android.gms.common.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class b {
    public static boolean a(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public static int a(Object... values) {
        return Arrays.hashCode(values);
    }

    public static a a(Object instance) {
        return new a(instance);
    }

    public static final class a {
        private final List<String> parts = new ArrayList<>();
        private final Object instance;

        a(Object instance) {
            // Accepts null, failing only in toString; the library's helper rejects a null instance
            // when built.
            this.instance = instance;
        }

        public a a(String name, Object value) {
            parts.add(name + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(instance.getClass().getSimpleName()).append('{');
            for (int index = 0; index < parts.size(); index++) {
                if (index > 0) builder.append(", ");
                builder.append(parts.get(index));
            }
            return builder.append('}').toString();
        }
    }
}
