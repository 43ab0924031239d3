package app.playcore;

import java.lang.reflect.Method;

final class ReflectionHelper {
  private ReflectionHelper() {
  }

  /**
   * Calls the static two-argument method name of type, private or not, and casts its result.
   */
  static <R> R invoke(Class<?> type, String name, Class<R> returnType, Class<?> firstType, Object first, Class<?> secondType, Object second) {
    try {
      Method method = type.getDeclaredMethod(name, firstType, secondType);
      method.setAccessible(true);
      return returnType.cast(method.invoke(null, first, second));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot call " + type.getName() + "." + name, e);
    }
  }
}
