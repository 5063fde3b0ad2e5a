/*
 * Names an encoded field and carries a map of extra properties keyed by class; two descriptors are
 * equal when both their names and their properties match.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
  public final String name;
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor other = (FieldDescriptor) o;
    return name.equals((other).name) && properties.equals((other).properties);
  }

  @Override
  public int hashCode() {
    // Uses the same two members as equals, so equal descriptors produce equal hashes.
    return name.hashCode() * 31 + properties.hashCode();
  }

  public static FieldDescriptor of(String name) {
    // Creates a descriptor with an empty, immutable property map.
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  @Override
  public String toString() {
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + "}";
  }
}
