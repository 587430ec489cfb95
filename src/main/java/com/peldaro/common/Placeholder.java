/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.peldaro.common;

class Placeholder {
}
