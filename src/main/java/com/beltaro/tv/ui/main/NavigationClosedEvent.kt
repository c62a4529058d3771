package com.beltaro.tv.ui.main

/** Posted on the EventBus when the playlists screen's menu toggle is tapped (the side menu closes). */
class NavigationClosedEvent
