/* Stand-in for the app-service back end's models: only the members the cards use. */
package com.solrifen.minos.api.model;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class PageResponse<T> implements Serializable {
    private List<T> datas;
    private Integer pageNumber;
    private Integer pageSize;
    private Long total;
}
