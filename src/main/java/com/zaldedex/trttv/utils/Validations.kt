package com.zaldedex.trttv.utils

import android.text.TextUtils
import android.util.Patterns
import java.util.regex.Pattern

@Suppress("unused")
object Validations {
    /**
     * Checks whether the given text is null or contains only whitespace characters.
     *
     * @param text the target text.
     * @return true if text is empty or null
     */
    fun isEmpty(text: String?): Boolean =
        text == null || text.isEmpty() || text.trim { it <= ' ' }.isEmpty()

    /**
     * Returns true if the array is null or empty, otherwise it returns false.
     *
     * @param array the target array.
     * @return false if at least one item is existing in the array.
     */
    fun isEmptyArray(array: ArrayList<*>?): Boolean {
        return array.isNullOrEmpty()
    }

    /**
     * Checks whether the given text is a valid email address.
     *
     * @param target the target text.
     * @return true if text is a valid email address.
     */
    fun isValidEmail(target: CharSequence): Boolean {
        return !TextUtils.isEmpty(target)
                && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Checks whether the given text is a valid username.
     *
     * @param target the target text.
     * @return true if text is a valid username.
     */
    fun isValidUserName(target: CharSequence): Boolean {
        // The length must be 4 to 15 characters, inclusive, before the pattern is tried.
        return if (TextUtils.isEmpty(target) || (target.length < 4 || target.length > 15)) {
            false
        } else {
            // A name must start with a letter and end with a letter or a digit 1-9. "abc1"
            // matches, while "abc0" and "abc_" do not.
            Pattern.compile("[A-Za-z]+[\\w.]*[A-Za-z1-9]+").matcher(target).matches()
        }
    }

    /**
     * Checks whether the given text is a valid password.
     *
     * @param target the target text.
     * @return true if text is a valid password.
     */
    fun isValidPassword(target: CharSequence): Boolean {
        // Only length is checked: any six or more characters pass.
        return !TextUtils.isEmpty(target) && target.length >= 6
    }
}
