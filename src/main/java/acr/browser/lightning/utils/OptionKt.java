package acr.browser.lightning.utils;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class OptionKt {
   @SuppressWarnings("unchecked")
   public static final <T> T value(Option<? extends T> $this$value) {
      if ($this$value instanceof Option.Some) {
         return (T) ((Option.Some) $this$value).getSome();
      } else if (Objects.equals($this$value, Option.None.INSTANCE)) {
         return null;
      } else {
         throw new NoWhenBranchMatchedException();
      }
   }
}
