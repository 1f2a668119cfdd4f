/*
 * The cart summary's checkout button: ready (Default), or waiting for the host to answer a change.
 */
package app.cart.ui

enum class ButtonState {
    Default,
    Loading,
}
