package com.jaldavia.service.api.user.bean;

import java.io.Serializable;

/**
 * The answer to a withdrawal.
 */
public class CashBean implements Serializable {
}
