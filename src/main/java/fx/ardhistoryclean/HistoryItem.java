/*
 * Holds one history record. The constructor sets the title and URL; the bookmark flag, created and
 * last-visit times and visit count keep their defaults unless package code sets them.
 */
package fx.ardhistoryclean;

public class HistoryItem {
String title;
String url;

boolean bookmarked;

long createdTime;
long lastVisitTime;

int visitCount;

public HistoryItem(String title,String url) {
	this.title = title;
	this.url   = url;
}

 public String getTitle() {
	return title;
}
 public String getUrl()  {
	return url;
}

@Override
public String toString() {
	return "history [title=" + title + ", url=" + url  + ", isbookmark=" +bookmarked 
			+ ", create=" + createdTime + ", lastvisit=" + lastVisitTime + ", visittime=" + visitCount  +"]";
}


}
