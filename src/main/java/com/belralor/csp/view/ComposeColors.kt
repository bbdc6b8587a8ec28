package com.belralor.csp.view

import androidx.compose.ui.graphics.Color

/** The app's blue for text buttons in Compose popups. */
val PrimaryBlue = Color(0xFF3FA5F3)
