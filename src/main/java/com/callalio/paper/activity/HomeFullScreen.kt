package com.callalio.paper.activity

import androidx.compose.runtime.Composable
import teldetix.home.TeldeTixHomeView

/**
 * The famous schools' home: TeldeTixHomeView (the area sheet over its filter
 * panel, FilterPanelContent, with the papers and the schools as the pager's pages).
 */
@Composable
fun HomeFullScreen() = TeldeTixHomeView(onSelectComplete = {})
