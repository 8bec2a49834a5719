/*
 * An empty class that holds no data and defines no behavior.
 */
package com.jaldavia.service.api.home.bean

class RecommendRoom {
}
