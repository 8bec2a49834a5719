/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.jaldavia.user.main.data.glory;

public interface IGiftWallDialogView {
}
