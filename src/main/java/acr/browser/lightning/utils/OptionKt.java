/*
 * Unwraps an Option: a Some yields its held value, the None singleton yields null, and anything
 * else, including null, throws NoWhenBranchMatchedException.
 */
package acr.browser.lightning.utils;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class OptionKt {
   @SuppressWarnings("unchecked")
   public static final <T> T value(Option<? extends T> option) {
      if (option instanceof Option.Some) {
         return (T) ((Option.Some) option).getSome();
      } else if (Objects.equals(option, Option.None.INSTANCE)) {
         return null;
      } else {
         throw new NoWhenBranchMatchedException();
      }
   }
}
