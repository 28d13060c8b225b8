/*
 * Reads every id in R's nested classes by reflection and checks its package byte, that each class
 * keeps one type byte no other class uses, that no id repeats, and that R has seven nonempty
 * nested classes.
 */
package com.renlenix.motivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void everyIdIsAnAppIdWithOneTypeBytePerClassAndNoIdTwice() throws Exception {
    Map<Integer, String> typeOwners = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    int classes = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      classes++;
      Integer typeByte = null;
      for (Field field : type.getDeclaredFields()) {
        String name = type.getSimpleName() + "." + field.getName();
        int id = field.getInt(null);
        assertEquals(name + " package byte", 0x7f, id >>> 24);
        // For 0x7f020001 the type byte, bits 16 to 23, is 0x02; the low 16 bits go unchecked.
        int thisType = (id >> 16) & 0xff;
        if (typeByte == null) {
          typeByte = thisType;
          // put returns the class that claimed this type byte first, or null.
          String other = typeOwners.put(typeByte, type.getSimpleName());
          assertNull(name + " type byte shared with " + other, other);
        } else {
          assertEquals(name + " type byte", (int) typeByte, thisType);
        }
        assertTrue(name + " id stands twice", ids.add(id));
      }
      assertTrue(type.getSimpleName() + " has no id", typeByte != null);
    }
    assertEquals("nested classes", 7, classes);
  }
}
