/*
 * Holds two composable lambda wrappers, built once when the class loads, that draw the PIN entry
 * prompt and the new-PIN prompt texts.
 */
package app.account;

import runtime.ComposableContent;

public abstract class PinComposables {

  public static final ComposableContent pinEntryContent= new ComposableContent(false, -441729785, PinPromptContent.PIN_ENTRY);
  public static final ComposableContent newPinContent= new ComposableContent(false, 1226762068, PinPromptContent.NEW_PIN);
}
