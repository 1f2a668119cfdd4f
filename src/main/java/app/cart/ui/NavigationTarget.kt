/*
 * Where the cart panel goes when it closes: back to the story (Default), or on to the host's
 * checkout.
 */
package app.cart.ui

enum class NavigationTarget {
    Default,
    WithGoToCheckout,
}
