/*
 * Checks by reflection that R's nested classes hold well-formed ids: each class's fields are
 * sorted by name, the first one fixes that class's type byte, and every field must be a static int
 * with package byte 0x7f, that type byte, and a value strictly above the previous one.
 */
package com.evtevel.mintegral.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    /** Every id is 0x7fTTEEEE: package 0x7f, one type byte per nested class, entries assigned in name order. */
    @Test
    public void idsFollowTheResourceIdRules() throws IllegalAccessException {
        Class<?>[] types = R.class.getDeclaredClasses();
        assertEquals(9, types.length);
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : types) {
            Field[] fields = type.getDeclaredFields();
            // getDeclaredFields returns fields in no guaranteed order, so sorting by name is what
            // makes the rising-id check meaningful.
            Arrays.sort(fields, Comparator.comparing(Field::getName));
            assertTrue(type.getSimpleName() + " has no ids", fields.length > 0);
            // For example, 0x7f0b0001 shifted right 16 gives 0x7f0b, and masking leaves type byte
            // 0x0b.
            int typeByte = (fields[0].getInt(null) >> 16) & 0xff;
            // Set.add returns false on a repeat, so two classes with the same type byte fail here.
            assertTrue(type.getSimpleName() + " shares its type byte with another class", typeBytes.add(typeByte));
            int previous = Integer.MIN_VALUE;
            for (Field field : fields) {
                assertTrue(field.getName(), Modifier.isStatic(field.getModifiers()) && field.getType() == int.class);
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                assertEquals(name + " type byte", typeByte, (id >> 16) & 0xff);
                // The comparison is strict, so two fields with equal ids fail too.
                assertTrue(name + " does not rise above the id before it", id > previous);
                previous = id;
            }
        }
        assertEquals(2131427465, R.layout.loading_alert);
    }
}
