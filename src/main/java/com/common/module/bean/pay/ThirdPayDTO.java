/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.common.module.bean.pay;

public class ThirdPayDTO {
}
