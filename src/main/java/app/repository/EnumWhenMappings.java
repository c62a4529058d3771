package app.repository;

import app.enums.EnumArrays;

/**
 * Maps enum ordinals to the branch numbers of a when over that enum.
 */
public abstract class EnumWhenMappings {
   public static final int[] switchMapping;

   static {
      // Ordinals not assigned below stay 0, which matches no branch. Writing index 8 needs at
      // least nine enum constants.
      int[] mapping = new int[EnumArrays.values(10).length];
      try {
         mapping[6] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[5] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[8] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[7] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[0] = 5;
      } catch (NoSuchFieldError e) {}
      switchMapping = mapping;
   }
}
