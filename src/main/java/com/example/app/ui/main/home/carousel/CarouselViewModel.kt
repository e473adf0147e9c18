/*
 * Declares a ViewModel subclass that adds no state or behavior.
 */
package com.example.app.ui.main.home.carousel

import androidx.lifecycle.ViewModel

class CarouselViewModel: ViewModel()
