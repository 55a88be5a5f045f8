package app.repository

import app.api.UserApi

/**
 * Service容器
 * @param service UserApi
 * */
class ServiceHolder(var service: UserApi)
