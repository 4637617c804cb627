package syvarel.ccday.one.entity;

/**
 * One news article as NewsAdapter shows it: image, title and the publishing time.
 */
public class ArticleModel {
    public String img;
    public String title;
    public String time;
}
