package service

/** The app's API, under the name the entrance-exam filters create it by. */
typealias MainService = app.api2.AppApi
