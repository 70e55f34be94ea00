// Stand-in for lamfire's com.lamfire.utils.StringUtils (lamfire is not served by Maven Central):
// isEmpty, isBlank, isNotBlank and splitPreserveAllTokens, handed on to commons-lang3.
package com.lamfire.utils;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
