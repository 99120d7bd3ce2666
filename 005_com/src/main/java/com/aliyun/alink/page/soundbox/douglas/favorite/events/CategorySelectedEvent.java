/*
 * Event that carries one Category; AlbumFragment handles it by retitling its top bar and reloading
 * its album list.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.events;

import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;

import unnamed.BaseEvent;

public class CategorySelectedEvent extends BaseEvent {

  private Category category;

  public CategorySelectedEvent(Category category) {
    this.category = category;
  }

  public Category getCategory() {
    return category;
  }
}
